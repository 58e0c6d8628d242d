/*
 * Declares the review operations as one interface. Each method takes a single request, location or
 * id object, and returns nothing, an id holder or a response object. Calls that create or change a
 * review return a HasReviewId. Methods that need only a review id take that same type, so one
 * call's result can be the next call's request.
 */
package com.welvitro.jsonrpc;

import com.welvitro.jsonrpc.group.HasGuid;
import com.welvitro.jsonrpc.review.AddFilesRequest;
import com.welvitro.jsonrpc.review.AddUrlsRequest;
import com.welvitro.jsonrpc.review.AssignReviewPoolRequest;
import com.welvitro.jsonrpc.review.AssignmentsRequest;
import com.welvitro.jsonrpc.review.CellCommentRequest;
import com.welvitro.jsonrpc.review.CellDefectRequest;
import com.welvitro.jsonrpc.review.CellLocation;
import com.welvitro.jsonrpc.review.CommitDatabaseRequest;
import com.welvitro.jsonrpc.review.ConversationCommentRequest;
import com.welvitro.jsonrpc.review.ConversationDefectRequest;
import com.welvitro.jsonrpc.review.ConversationLocation;
import com.welvitro.jsonrpc.review.CoordinateCommentRequest;
import com.welvitro.jsonrpc.review.CoordinateDefectRequest;
import com.welvitro.jsonrpc.review.CoordinateLocation;
import com.welvitro.jsonrpc.review.CreateReviewRequest;
import com.welvitro.jsonrpc.review.DeleteDefectRequest;
import com.welvitro.jsonrpc.review.DeleteReviewRequest;
import com.welvitro.jsonrpc.review.EditDefectRequest;
import com.welvitro.jsonrpc.review.EditReviewRequest;
import com.welvitro.jsonrpc.review.HasCommentId;
import com.welvitro.jsonrpc.review.HasDefectId;
import com.welvitro.jsonrpc.review.HasReviewId;
import com.welvitro.jsonrpc.review.LabelCommentRequest;
import com.welvitro.jsonrpc.review.LabelDefectRequest;
import com.welvitro.jsonrpc.review.LabelLocation;
import com.welvitro.jsonrpc.review.LineCommentRequest;
import com.welvitro.jsonrpc.review.LineDefectRequest;
import com.welvitro.jsonrpc.review.LineLocation;
import com.welvitro.jsonrpc.review.LocalFilesRequest;
import com.welvitro.jsonrpc.review.LocalFilesResponse;
import com.welvitro.jsonrpc.review.MarkDefectRequest;
import com.welvitro.jsonrpc.review.MoveReviewToAnnotatePhaseRequest;
import com.welvitro.jsonrpc.review.ParticipantResponse;
import com.welvitro.jsonrpc.review.PokeParticipantsRequest;
import com.welvitro.jsonrpc.review.RecentParticipantRequest;
import com.welvitro.jsonrpc.review.RecentParticipantsResponse;
import com.welvitro.jsonrpc.review.RedactCommentRequest;
import com.welvitro.jsonrpc.review.RejectReviewRequest;
import com.welvitro.jsonrpc.review.ReviewCommentRequest;
import com.welvitro.jsonrpc.review.ReviewCommentsRequest;
import com.welvitro.jsonrpc.review.ReviewCommentsResponse;
import com.welvitro.jsonrpc.review.ReviewDefectRequest;
import com.welvitro.jsonrpc.review.ReviewDefectsResponse;
import com.welvitro.jsonrpc.review.ReviewFile;
import com.welvitro.jsonrpc.review.ReviewFileRequest;
import com.welvitro.jsonrpc.review.ReviewFindByIdRequest;
import com.welvitro.jsonrpc.review.ReviewInfo;
import com.welvitro.jsonrpc.review.ReviewLocation;
import com.welvitro.jsonrpc.review.ReviewParticipantsResponse;
import com.welvitro.jsonrpc.review.ReviewPhaseRequest;
import com.welvitro.jsonrpc.review.ReviewSummary;
import com.welvitro.jsonrpc.review.ReviewSummaryRequest;
import com.welvitro.jsonrpc.review.ReviewTemplate;
import com.welvitro.jsonrpc.review.ReviewTemplateRequest;
import com.welvitro.jsonrpc.review.ReviewTemplateResponse;
import com.welvitro.jsonrpc.review.ReviewVersionsResponse;
import com.welvitro.jsonrpc.review.ReviewsFindByScmChangelistRequest;
import com.welvitro.jsonrpc.review.ReviewsFindResponse;
import com.welvitro.jsonrpc.review.VersionCommentRequest;
import com.welvitro.jsonrpc.review.VersionDefectRequest;
import com.welvitro.jsonrpc.review.VersionLocation;
import com.welvitro.jsonrpc.user.ClientBuildRequest;

public interface ReviewService
{

	   /**
	    * addFiles, addUrls, createReview and editReview all return the same HasReviewId type,
	    * whatever request they take.
	    */
	   HasReviewId addFiles(AddFilesRequest request);

	   HasReviewId addUrls(AddUrlsRequest request);

	   HasReviewId createReview(CreateReviewRequest request);
	   
	   HasReviewId editReview(EditReviewRequest request);

	   /**
	    * Returns nothing, so a caller gets no id or status back from the call itself.
	    */
	   void deleteReview(DeleteReviewRequest request);

	   void moveReviewToAnnotatePhase(MoveReviewToAnnotatePhaseRequest request);

	   ReviewTemplate getReviewTemplate(ReviewTemplateRequest request);

	   LocalFilesResponse getLocalFiles(LocalFilesRequest request);

	   /**
	    * getVersions, getParticipants and getDefects take only a HasReviewId, with no further
	    * filter in the request type, unlike getComments, which has its own ReviewCommentsRequest.
	    */
	   ReviewVersionsResponse getVersions(HasReviewId request);

	   ReviewParticipantsResponse getParticipants(HasReviewId request);

	   ReviewDefectsResponse getDefects(HasReviewId request);

	   ReviewCommentsResponse getComments(ReviewCommentsRequest request);

	   /**
	    * Takes the same request type and returns the same response type as
	    * findReviewsByScmChangelist, so the two differ only in which method is called.
	    */
	   ReviewsFindResponse getReviewsCanUploadChangelists(ReviewsFindByScmChangelistRequest request);

	   /**
	    * updateAssignments, removeAssignments and setAssignments all take an AssignmentsRequest. A
	    * request built for one can be passed to the others, and only the method called decides the
	    * operation.
	    */
	   void updateAssignments(AssignmentsRequest request);

	   void removeAssignments(AssignmentsRequest request);

	   void setAssignments(AssignmentsRequest request);

	   void assignReviewPool(AssignReviewPoolRequest request);

	   void pokeParticipants(PokeParticipantsRequest request);

	   /**
	    * finishReviewPhase and waitOnPhase share ReviewPhaseRequest, and both return nothing.
	    */
	   void finishReviewPhase(ReviewPhaseRequest request);

	   void waitOnPhase(ReviewPhaseRequest request);

	   ReviewInfo findReviewById(ReviewFindByIdRequest request);

	   ReviewsFindResponse findReviewsByScmChangelist(ReviewsFindByScmChangelistRequest request);

	   /**
	    * cancel and reopen need only the review id, while reject takes its own RejectReviewRequest
	    * type.
	    */
	   void cancel(HasReviewId request);

	   void reject(RejectReviewRequest request);

	   void reopen(HasReviewId request);

	   /**
	    * Each comment-creating method through createCommentAtConversation returns a HasCommentId.
	    * Each takes a request type tied to one place: review, version, line, coordinate, cell,
	    * label or conversation.
	    */
	   HasCommentId createReviewComment(ReviewCommentRequest request);

	   /**
	    * The overall methods use Version types, as createOverallDefect and
	    * acceptOverallConversation do too.
	    */
	   HasCommentId createOverallComment(VersionCommentRequest request);

	   HasCommentId createLineComment(LineCommentRequest request);

	   HasCommentId createCoordinateComment(CoordinateCommentRequest request);

	   HasCommentId createCellComment(CellCommentRequest request);

	   HasCommentId createLabelComment(LabelCommentRequest request);

	   HasCommentId createCommentAtConversation(ConversationCommentRequest request);

	   /**
	    * Unlike the creation methods above, redactComment returns no id.
	    */
	   void redactComment(RedactCommentRequest request);

	   /**
	    * Defect creation returns HasDefectId, with one method for each of the seven place kinds
	    * used by the comment methods.
	    */
	   HasDefectId createLineDefect(LineDefectRequest request);

	   HasDefectId createCoordinateDefect(CoordinateDefectRequest request);

	   HasDefectId createCellDefect(CellDefectRequest request);

	   HasDefectId createLabelDefect(LabelDefectRequest request);

	   HasDefectId createReviewDefect(ReviewDefectRequest request);

	   HasDefectId createOverallDefect(VersionDefectRequest request);

	   HasDefectId createDefectAtConversation(ConversationDefectRequest request);

	   /**
	    * editDefect, deleteDefect and markDefect each take their own request type and return
	    * nothing.
	    */
	   void editDefect(EditDefectRequest request);

	   void deleteDefect(DeleteDefectRequest request);

	   void markDefect(MarkDefectRequest request);


	   /**
	    * The accept methods take a location object instead of a request. There are seven, one for
	    * each location type.
	    */
	   void acceptReviewConversation(ReviewLocation location);

	   void acceptOverallConversation(VersionLocation location);

	   void acceptConversation(ConversationLocation location);

	   void acceptLabel(LabelLocation location);

	   void acceptLine(LineLocation location);

	   void acceptCell(CellLocation location);

	   void acceptCoordinate(CoordinateLocation location);

	   /**
	    * The mark-read methods take the same seven location types as the accept methods, in the
	    * same order, so each accept call has a matching mark-read call.
	    */
	   void markReviewConversationRead(ReviewLocation location);

	   void markOverallConversationRead(VersionLocation location);

	   void markConversationRead(ConversationLocation location);

	   void markLabelRead(LabelLocation location);

	   void markLineRead(LineLocation location);

	   void markCellRead(CellLocation location);

	   void markCoordinateRead(CoordinateLocation location);

	   /**
	    * Takes a CommitDatabaseRequest and returns nothing.
	    */
	   void saveAllandClose(CommitDatabaseRequest request);

	   /**
	    * Takes a HasGuid from the group package, not a review id.
	    */
	   ParticipantResponse getPossibleParticipants(HasGuid request);

	   RecentParticipantsResponse getRecentParticipants(RecentParticipantRequest request);

	   /**
	    * Takes a ClientBuildRequest from the user package and returns a ReviewTemplateResponse.
	    * getReviewTemplate, by contrast, takes a ReviewTemplateRequest and returns one
	    * ReviewTemplate.
	    */
	   ReviewTemplateResponse getReviewTemplates(ClientBuildRequest request);

	   ReviewSummary getReviewSummary(ReviewSummaryRequest request);

	   ReviewFile getReviewFile(ReviewFileRequest request);
}
